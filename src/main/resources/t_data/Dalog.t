Nhược Hàn: Có kẻ xâm nhập Thiếu Lâm!|Nhược Hàn: Phải đánh đuổi hắn.
Người thần bí: Võ công khá lắm.|Người thần bí: Hẹn ngày tái ngộ!
Nhược Hàn: Ta bị thương rồi...|Nhược Hàn: Mọi thứ tối sầm lại.
Nhược Hàn: Nga My Trấn thật náo nhiệt.
Sư Thái: Các con đều là người tốt.|Sư Thái: Hãy cùng nhau bảo vệ giang hồ.
Mạc Nhi: Nhược Hàn, muội sẽ luôn ở bên huynh.
Huệ Viên: Con tỉnh rồi à?|Huệ Viên: Sức lực con đã mất hết, phải luyện lại từ đầu.|Huệ Viên: Hãy xuống núi rồi trở về Thiếu Lâm tự.
Tiểu hòa thượng: Sư huynh đã về!|Tiểu hòa thượng: Có người thấy kẻ thần bí đi về Nga My Trấn.
Tuyết Doanh: Nhược Hàn, ta sẽ cùng huynh đi đến cùng.
Đường chủ: Các ngươi đến đây nộp mạng sao?
Chưởng quầy: Tà giáo đồ vừa đi qua đây.|Chưởng quầy: Chúng đi về hướng Ngũ Nhạc Sơn.
Nhược Hàn: Cuối cùng cũng kết thúc rồi.|Nhược Hàn: Trở về Thiếu Lâm thôi.
Tiểu hòa thượng: Sư huynh đi đường bảo trọng.
Chưởng quầy: Khách quan cứ tự nhiên, cần gì cứ gọi ta.
Tiều phu: Dạo này trên núi chẳng yên ổn chút nào.
Tiều phu: Bọn tà giáo trốn vào Ngũ Độc Cốc.
Nga Mi đệ tử: Sư Thái vẫn thường nhắc đến thiếu hiệp.
Sư Thái: A Di Đà Phật, các con đi đường cẩn thận.
Giáo đồ: Tha mạng! Ta không dám làm điều ác nữa.
Lính gác: Dạo này Tây Hạ Quốc chẳng yên ổn.
Nga Mi đệ tử: Sư Thái mời thiếu hiệp lên Nga My Sơn.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Sư Thái: A Di Đà Phật, thiếu hiệp đã đến.|Sư Thái: Tà giáo đang gây bất hòa giữa các môn phái trên Ngũ Nhạc Sơn.|Sư Thái: Mong thiếu hiệp đến đó hóa giải hiềm khích.|Sư Thái: Chút lộ phí và thuốc men này, thiếu hiệp hãy nhận lấy.
Mạc Nhi: Sư phụ, đệ tử xin được đi cùng Nhược Hàn sư huynh.|Sư Thái: Được, Mạc Nhi, con hãy theo giúp thiếu hiệp.|Nhược Hàn: Đa tạ Sư Thái. Mạc Nhi, chúng ta lên đường thôi.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tuyết Doanh: Các ngươi là ai, sao lại lên Ngũ Nhạc Sơn?|Nhược Hàn: Tại hạ là Nhược Hàn của Thiếu Lâm, đến hóa giải bất hòa giữa các phái.|Tuyết Doanh: Thì ra mọi chuyện đều do tà giáo giở trò.|Tuyết Doanh: Ta sẽ cùng các người đi trừ hại cho giang hồ.|Mạc Nhi: Cẩn thận, bọn tà giáo đồ kéo tới rồi!
Sư Thái: Hiềm khích trên Ngũ Nhạc Sơn đã được hóa giải, tốt lắm.|Sư Thái: Mạc Nhi, ta truyền cho con một chiêu mới.|Mạc Nhi: Đa tạ sư phụ!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Sư Thái: Ngũ Độc Giáo huyệt động ở phía nam.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Giáo đồ: Kẻ nào dám xông vào Ngũ Độc Giáo?|Nhược Hàn: Đường chủ của các ngươi đâu?|Giáo đồ: Đường chủ đã đi Tây Hạ Quốc. Các ngươi đừng hòng sống mà rời khỏi đây!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lão nông: Các vị từ Trung Nguyên đến sao?|Lão nông: Mấy hôm trước có một đám người lạ mặt kéo vào kinh thành.|Lão nông: Nghe nói kẻ cầm đầu được quan lớn trong cung che chở.|Nhược Hàn: Vậy chúng ta phải vào kinh thành Tây Hạ xem sao.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tuyết Doanh: Trên vách đá này có khắc kiếm phổ!|Tuyết Doanh: Để ta thử lĩnh ngộ xem sao...
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lính gác: Các ngươi... làm sao vào được đây?|Nhược Hàn: Đường chủ tà giáo đang ở đâu?|Lính gác: Hắn đã trốn sang Kim Quốc rồi!|Lính gác: Muốn đến Kim Quốc phải qua Dã Ngoại Sâm Lâm.|Lính gác: Người đâu, bắt lấy chúng!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Nhược Hàn: Đường chủ đã bỏ chạy, hắn để lại một phong thư.|Mạc Nhi: Trong thư viết: tập hợp tại Độc Thú Sào Huyệt.|Tuyết Doanh: Độc Thú Sào Huyệt ở phía tây chân núi Thiếu Lâm.|Nhược Hàn: Người thần bí nhất định đang ở đó. Đi thôi!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thị vệ: Hoàng cung đang canh phòng nghiêm ngặt, không ai được vào!|Mạc Nhi: Cửa cung đóng chặt, e là phải tìm đường khác.|Tuyết Doanh: Ở Đoạn Thiên Nhai có một vị ẩn sĩ, có lẽ người biết cách.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Ẩn sĩ: Muốn vào hoàng cung Tây Hạ ư?|Ẩn sĩ: Ở thôn quê Tây Hạ có một Bí Đạo dẫn thẳng vào cung.|Ẩn sĩ: Nhưng lối vào đã bị một tảng đá lớn chắn mất.|Tuyết Doanh: Tảng đá ấy cứ để ta lo.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thương nhân: Muốn biết tin tức phải trả 5000 kim tệ.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thư sinh: Thiếu hiệp có thể hộ tống ta không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lão nhân: Thiếu hiệp giúp ta một việc được chăng?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Chủ tiệm: Mời khách quan xem hàng.|Chủ tiệm: Thuốc men đủ loại, giá cả phải chăng.
Thợ rèn: Binh khí tốt nhất ở đây.|Thợ rèn: Khách quan muốn mua hay nâng cấp?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thị vệ: Xin thiếu hiệp hộ tống ta một đoạn.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tiểu hài tử: Đại ca ca dẫn đệ về nhà được không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thôn dân: Thiếu hiệp có muốn giúp làng này không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thợ săn: Giúp ta săn độc thú nhé?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Dược sư: Mang cho ta da độc thú được không?
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Phú thương: Mang lông ưng vàng đến, ta sẽ hậu tạ.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
